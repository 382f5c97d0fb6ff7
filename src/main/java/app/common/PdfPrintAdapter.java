/*
 * Print adapter that gives Android's print framework a PDF, either from bytes in memory or from a
 * password-protected file, optionally stamping a translucent rotated text watermark on every page
 * with iText. The framework calls onLayout first, which reports a single document without a page
 * count, then onWrite, which reads the source, writes the stamped copy straight into the
 * destination descriptor and reports all pages written. Which source is read depends only on
 * whether password is set, so the constructor used decides the path through onWrite.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.sz.mobilesdk.util.DensityUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@SuppressLint("NewApi")
public class PdfPrintAdapter extends PrintDocumentAdapter {

    private Context context;
    /**
     * The PDF's file path, set by the password constructor.
     */
    String path = null;
    /**
     * Non-null only after the password constructor; onWrite uses it to choose the file over
     * pdfData.
     */
    private String password = null;

    /**
     * PDF bytes read when no password is set; the password constructor leaves this null.
     */
    private byte[] pdfData;
    /**
     * Text stamped on each page; null skips stamping and the document is copied through unchanged.
     */
    private String watermark;

    public PdfPrintAdapter(byte[] pdfData, String watermark, Context context) {
        this.pdfData = pdfData;
        this.watermark = watermark;
        this.context = context;
    }

    /*
     *设置密码保护
     */
    public PdfPrintAdapter(String path, String watermark, Context context, String password) {
        // onWrite opens the file at path with the password.
        this.path = path;
        this.watermark = watermark;
        this.context = context;
        this.password = password;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
        } else {
            // The document name is fixed and no page count is set; passing true tells the
            // framework the layout changed, so it goes on to request a write.
            PrintDocumentInfo info = new PrintDocumentInfo.Builder("temppbb.pdf").setContentType(
                    PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
            callback.onLayoutFinished(info, true);
        }
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(destination.getFileDescriptor());

            PdfReader reader = null;
            if (password != null) {
                // The password bytes, in the platform default charset, are passed to PdfReader as
                // the owner password for the file at path.
                byte[] ownerPassword = password.getBytes();
                reader = new PdfReader(path, ownerPassword);
            } else {
                reader = new PdfReader(pdfData);
            }

            // The stamper writes the result into out when it is closed, so stamper.close must run
            // before out is closed in the finally block.
            PdfStamper stamper = new PdfStamper(reader, out);

            if (watermark != null) {
                BaseFont bf = BaseFont.createFont();
                // One graphics state object is reused for every page, set to fill opacity 0.3 each
                // time.
                PdfGState gs = new PdfGState();
                // 获取当前文档最大页码数
                int pageCount = reader.getNumberOfPages();
                // 添加水印
                for (int i = 0, j=pageCount; i < j; ) {
                    // i is raised before use, so pages 1 through pageCount are stamped, matching
                    // iText's 1-based page numbers; e.g. 3 pages gives i = 1, 2, 3.
                    i = 1 + i;
                    reader.getPageSize(i).getHeight();
                    reader.getPageSize(i).getWidth();
                    PdfContentByte over = stamper.getOverContent(i);
                    over.beginText();
                    gs.setFillOpacity(0.3f);
                    over.setGState(gs);
                    over.setColorFill(BaseColor.GRAY);
                    over.setTextMatrix(100, 100);
                    // 设置字体样式和大小
                    over.setFontAndSize(bf, 12);
                    // Eight copies at 30 degrees in two runs: x steps 30, 60, ... 240 while y
                    // cycles 50, 100, 150, 200, each value passed through DensityUtil.dip2px
                    // before use.
                    over.showTextAligned(Element.ALIGN_LEFT, watermark, DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 50), 30);
                    over.showTextAligned(Element.ALIGN_LEFT, watermark, DensityUtil.dip2px(context, 60), DensityUtil.dip2px(context, 100), 30);
                    over.showTextAligned(Element.ALIGN_LEFT, watermark, DensityUtil.dip2px(context, 90), DensityUtil.dip2px(context, 150), 30);
                    over.showTextAligned(Element.ALIGN_LEFT, watermark, DensityUtil.dip2px(context, 120), DensityUtil.dip2px(context, 200), 30);
                    over.showTextAligned(Element.ALIGN_LEFT, watermark, DensityUtil.dip2px(context, 150), DensityUtil.dip2px(context, 50), 30);
                    over.showTextAligned(Element.ALIGN_LEFT, watermark, DensityUtil.dip2px(context, 180), DensityUtil.dip2px(context, 100), 30);
                    over.showTextAligned(Element.ALIGN_LEFT, watermark, DensityUtil.dip2px(context, 210), DensityUtil.dip2px(context, 150), 30);
                    over.showTextAligned(Element.ALIGN_LEFT, watermark, DensityUtil.dip2px(context, 240), DensityUtil.dip2px(context, 200), 30);
                    over.endText();
                }
            }

            // Only after the stamper and reader both close without error is the write reported
            // finished for all pages.
            stamper.close();
            reader.close();
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The toast shows only for the file-based source; a failure with in-memory data gives
            // no message, and in either case the print framework is told the write failed.
            if (password != null) {
                Toast.makeText(context, "文件打印失败，请返回列表删除文件，重新下载", Toast.LENGTH_SHORT).show();
            }
            // onWriteFailed receives the exception message, which can be null.
            callback.onWriteFailed(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            if (password != null) {
                Toast.makeText(context, "文件打印失败，请返回列表删除文件，重新下载", Toast.LENGTH_SHORT).show();
            }
            callback.onWriteFailed(e.getMessage());
        } finally {
            // The destination stream is closed on every path, after success or failure.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
