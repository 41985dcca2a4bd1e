package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;
import androidx.lifecycle.v;

import app.apk.extract.ExtractedDataListImp;
import app.callback.ApkFileScanner;

import j.y.d.k;

import java.io.File;
import java.util.List;

/**
 * files is the same object as mutableFiles, exposed only as LiveData so observers cannot set it.
 */
public final class ExtractedFilesViewModel extends v {
    private final ApkFileScanner repository = new ExtractedDataListImp();
    private final p<kotlinx.coroutines.v1.a<List<File>>> mutableFiles = new p<>();
    private final LiveData<kotlinx.coroutines.v1.a<List<File>>> files = mutableFiles;

    public final LiveData<kotlinx.coroutines.v1.a<List<File>>> getFiles() {
        return files;
    }

    public final void loadFiles(File file) {
        k.c(file, "extractedDataFolder");
        // Each call hands a fresh scan result to mutableFiles for getFiles observers.
        mutableFiles.g(repository.scanFiles(file));
    }
}
