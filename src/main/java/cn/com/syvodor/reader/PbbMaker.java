package cn.com.syvodor.reader;

import app.common.FileUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes a protected .pbb file. Its form: "PBB1", then (DataOutput) the file id (int), the maker, the original name
 * and its type (FileUtils.getFileType, "" if none) as UTF strings, the 16-byte IV, and the content under
 * AES/CBC/PKCS5Padding with the key that the vendor's server keeps for the file id.
 */
public class PbbMaker {

	static final String MAGIC = "PBB1";
	static final String CIPHER = "AES/CBC/PKCS5Padding";

	/** Writes content protected into target (named "original name.pbb"); fid and key are those the server gave. */
	public static void make(File content, int fid, byte[] key, String maker, File target)
			throws IOException, GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(CIPHER);
		// With no IV given, the cipher picks a random one; getIV reads it below for the header.
		// The key must be 16, 24 or 32 bytes.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		String type = FileUtils.getFileType(content.getName());
		try (InputStream in = new FileInputStream(content);
				DataOutputStream out = new DataOutputStream(new FileOutputStream(target))) {
			// writeBytes keeps the low byte of each char, so the ASCII magic takes 4 bytes.
			out.writeBytes(MAGIC);
			out.writeInt(fid);
			// writeUTF takes at most 65535 encoded bytes; a longer value throws
			// UTFDataFormatException.
			out.writeUTF(maker);
			out.writeUTF(content.getName());
			out.writeUTF(type == null ? "" : type);
			// The IV is 16 bytes for AES, the exact length PbbReader reads back.
			out.write(cipher.getIV());
			OutputStream encrypted = new CipherOutputStream(out, cipher);
			PbbReader.copy(in, encrypted);
			// Closing writes the last padded block: 100 bytes of content become 112, and 96 become
			// 112. This must happen before out closes.
			encrypted.close();
		}
	}
}
