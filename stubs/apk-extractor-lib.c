/*
 * Stand-in for the native library apk-extractor-lib, which MainActivity loads. The real library
 * holds the strings that Utils' external functions return, hidden from a reader; none of them is
 * written here, so those functions stay unbound and throw UnsatisfiedLinkError when called.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
