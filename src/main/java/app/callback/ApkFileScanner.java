package app.callback;

import java.io.File;
import java.util.List;

public interface ApkFileScanner {
    /**
     * The List<File> arrives wrapped in kotlinx.coroutines.flow.Flow, and list order depends on the
     * implementation.
     */
    kotlinx.coroutines.flow.Flow<List<File>> scanFiles(File file);
}
