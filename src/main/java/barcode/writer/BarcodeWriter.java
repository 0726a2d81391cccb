package barcode.writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.Map;

import encoding.EncodedBarcode;

public interface BarcodeWriter {

    /**
     * Encodes contents in the given format; hints may tune encoding, and failures raise
     * WriterException.
     */
    EncodedBarcode encode(String contents, BarcodeFormat format, Map hints) throws WriterException;

}
