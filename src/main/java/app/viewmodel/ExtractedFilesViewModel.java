/*
 * Holds the result of scanning an extracted-data folder for the UI: loadFiles asks
 * ExtractedDataListImp for a Flow of file lists and publishes that Flow through LiveData, which
 * observers reach via getFiles.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.apk.extract.ExtractedDataListImp;
import app.callback.ApkFileScanner;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public final class ExtractedFilesViewModel extends ViewModel {
    private final ApkFileScanner repository = new ExtractedDataListImp();
    private final MutableLiveData<kotlinx.coroutines.flow.Flow<List<File>>> mutableFiles = new MutableLiveData<>();
    private final LiveData<kotlinx.coroutines.flow.Flow<List<File>>> files = mutableFiles;

    public final LiveData<kotlinx.coroutines.flow.Flow<List<File>>> getFiles() {
        return files;
    }

    public final void loadFiles(File extractedDataFolder) {
        Intrinsics.checkNotNullParameter(extractedDataFolder, "extractedDataFolder");
        // Each call replaces the previous Flow; observers receive the Flow itself and must collect
        // it to see the lists.
        mutableFiles.setValue(repository.scanFiles(extractedDataFolder));
    }
}
