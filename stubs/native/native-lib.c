/* Stand-in for native-lib, which gives AESEncyption the salt for the stored session's key; the salt is this stand-in's own fixed value. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_dorvovex_tv_lib_util_crypto_AESEncyption_invokeNativeFunction(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "native-lib stand-in salt");
}
