/*
 * Contract for encoding text into a barcode BitMatrix of a given format, with optional hints.
 */
package barcode.writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;

public interface BarcodeWriter {

    BitMatrix encode(String contents, BarcodeFormat format, Map hints) throws WriterException;

}
