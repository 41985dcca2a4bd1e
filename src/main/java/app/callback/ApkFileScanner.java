package app.callback;

import java.io.File;
import java.util.List;

public interface ApkFileScanner {
    /**
     * The List<File> arrives wrapped in kotlinx.coroutines.v1.a, and list order depends on the
     * implementation.
     */
    kotlinx.coroutines.v1.a<List<File>> scanFiles(File file);
}
