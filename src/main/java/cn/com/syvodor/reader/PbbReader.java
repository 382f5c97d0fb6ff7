package cn.com.syvodor.reader;

import cn.com.syvodor.bean.SmInfo;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the .pbb files PbbMaker makes: the header, and the content with the key the vendor's server hands out.
 */
public class PbbReader {

	/** The header of the file at path: its file id, and the maker as uid; IOException when it is no .pbb file. */
	public static SmInfo readInfo(String path) throws IOException {
		// Only the header is read; the IV and content are not checked.
		try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
			SmInfo smInfo = readHeader(in);
			smInfo.setFilePath(path);
			return smInfo;
		}
	}

	/** Writes the content of the file of smInfo, decrypted with its encode key, to out. */
	public static void decrypt(SmInfo smInfo, OutputStream out) throws IOException, GeneralSecurityException {
		// smInfo needs the file path and encode key.
		try (DataInputStream in = new DataInputStream(new FileInputStream(smInfo.getFilePath()))) {
			// The header is read in PbbMaker's write order only to reach the IV.
			readHeader(in);
			byte[] iv = new byte[16];
			in.readFully(iv);
			Cipher cipher = Cipher.getInstance(PbbMaker.CIPHER);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(smInfo.getEncodeKey(), "AES"), new IvParameterSpec(iv));
			// out may already hold bytes when a later read fails.
			copy(new CipherInputStream(in, cipher), out);
		}
	}

	private static SmInfo readHeader(DataInputStream in) throws IOException {
		byte[] magic = new byte[4];
		in.readFully(magic);
		// The magic is checked first, so another file fails on its first four bytes; a file
		// shorter than four bytes throws EOFException.
		if (!PbbMaker.MAGIC.equals(new String(magic, "US-ASCII"))) {
			throw new IOException("not a .pbb file");
		}
		SmInfo smInfo = new SmInfo();
		smInfo.setFid(in.readInt());
		// The maker becomes the uid. The original name and type are read only to pass them.
		smInfo.setUid(in.readUTF());
		in.readUTF();
		in.readUTF();
		return smInfo;
	}

	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		// read gives -1 only at the end of the stream.
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
	}
}
