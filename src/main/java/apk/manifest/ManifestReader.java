/*
 * Reads an APK file as a zip archive and finds the first non-directory entry whose name equals
 * AndroidManifest.xml, ignoring case. It copies that entry's bytes into memory and closes the zip
 * stream and the file stream. The bytes then go to BinaryXmlDecoder, and the decoder's XML text is
 * returned.
 */
package apk.manifest;

import kotlin.text.StringsKt;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ManifestReader {
    private final int bufferSize = 1024 * 2;

    public final String readManifest(String apkFile) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(apkFile);
        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                } else if (StringsKt.equals(nextEntry.getName(), "AndroidManifest.xml", true) && !nextEntry.isDirectory()) {
                    byte[] buffer = new byte[this.bufferSize];
                    ByteArrayOutputStream manifestStream = new ByteArrayOutputStream();
                    while (true) {
                        // Reads up to 2048 bytes at a time from the current entry; -1 marks the
                        // end of that entry, not of the whole archive.
                        int read = zipInputStream.read(buffer, 0, this.bufferSize);
                        if (read == -1) {
                            break;
                        }
                        manifestStream.write(buffer, 0, read);
                    }
                    manifestStream.flush();
                    manifestStream.close();
                    byteArrayOutputStream = manifestStream;
                    // Stops at the first match, so any later entry with the same name is never
                    // read.
                    break;
                }
            }
        } finally {
            zipInputStream.close();
            fileInputStream.close();
        }
        BinaryXmlDecoder binaryXmlDecoder = new BinaryXmlDecoder();
        // If the archive held no matching entry, the stream stays null and null is passed to the
        // decoder.
        binaryXmlDecoder.decode(byteArrayOutputStream != null ? byteArrayOutputStream.toByteArray() : null);
        return binaryXmlDecoder.getXml().toString();
    }
}
