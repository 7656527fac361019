/*
 * Fills a .doc template by applying each replacement across the whole document range and writing
 * the result to a file path. The template stream is closed even when parsing or writing fails.
 */
package com.brivirel.scan;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Word 97 (.doc) files through Apache POI's HWPF.
 */
public class PoiUtils {

    /**
     * Reads the template, replaces each key's text with its value throughout, and writes the
     * result to destPath.
     */
    public static void writeToDoc(InputStream template, String destPath, Map<String, String> replacements)
            throws IOException {
        try (HWPFDocument doc = new HWPFDocument(template);
             OutputStream out = new FileOutputStream(destPath)) {
            Range range = doc.getRange();
            for (Map.Entry<String, String> entry : replacements.entrySet()) {
                // Entries are applied in the map's iteration order, so text inserted by one value
                // can be matched by a later key.
                range.replaceText(entry.getKey(), entry.getValue());
            }
            doc.write(out);
        } finally {
            template.close();
        }
    }
}
