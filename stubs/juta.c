/*
 * Stand-in for the game engine libjuta, whose native core is not in this project.
 * It exports every native the Java side declares and reports each call with its
 * arguments as one line through android.util.Log, tag "juta"; it runs no game.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

static void report(JNIEnv *env, const char *format, ...)
{
	char line[256];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "juta"), (*env)->NewStringUTF(env, line));
}

#define ACTIVITY(name) JNIEXPORT void JNICALL Java_org_wellavan_lib_WellaVanActivity_##name

ACTIVITY(nativeOnCreate)(JNIEnv *env, jclass c) { report(env, "nativeOnCreate()"); }
ACTIVITY(nativeOnDestroy)(JNIEnv *env, jclass c) { report(env, "nativeOnDestroy()"); }
ACTIVITY(nativeSetAssetManager)(JNIEnv *env, jclass c, jobject assets) { report(env, "nativeSetAssetManager(%s)", assets ? "assets" : "null"); }
ACTIVITY(InitGameParams)(JNIEnv *env, jclass c) { report(env, "InitGameParams()"); }
ACTIVITY(MainPayCB)(JNIEnv *env, jclass c, jint ret) { report(env, "MainPayCB(%d)", ret); }
ACTIVITY(CExitGame)(JNIEnv *env, jclass c, jint ret) { report(env, "CExitGame(%d)", ret); }

ACTIVITY(SetMMChannel)(JNIEnv *env, jclass c, jstring channel)
{
	const char *text = (*env)->GetStringUTFChars(env, channel, NULL);
	report(env, "SetMMChannel(%s)", text);
	(*env)->ReleaseStringUTFChars(env, channel, text);
}

ACTIVITY(GetParamsFromServer)(JNIEnv *env, jclass c, jbyteArray params)
{
	const char *pair = "stub_app_id&stub_app_key";
	(*env)->SetByteArrayRegion(env, params, 0, strlen(pair), (const jbyte *) pair);
	report(env, "GetParamsFromServer(%s)", pair);
}

JNIEXPORT void JNICALL Java_org_wellavan_lib_WellaVanRenderer_nativeInit(JNIEnv *env, jclass c, jint w, jint h) { report(env, "nativeInit(%d, %d)", w, h); }
JNIEXPORT void JNICALL Java_org_wellavan_lib_WellaVanRenderer_nativeRender(JNIEnv *env, jclass c) { report(env, "nativeRender()"); }
JNIEXPORT void JNICALL Java_org_wellavan_lib_WellaVanRenderer_nativeKeyDown(JNIEnv *env, jclass c, jint key) { report(env, "nativeKeyDown(%d)", key); }
JNIEXPORT void JNICALL Java_org_wellavan_lib_WellaVanHelper_nativeOnPause(JNIEnv *env, jclass c) { report(env, "nativeOnPause()"); }
JNIEXPORT void JNICALL Java_org_wellavan_lib_WellaVanHelper_nativeOnResume(JNIEnv *env, jclass c) { report(env, "nativeOnResume()"); }
