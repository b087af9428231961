/*
 * Stand-in for the native library "keyFactory" (libkeyFactory.so) that
 * com.melvalia.xmeet.KeyStore loads; the real library is not in the tree.
 * It holds none of the real values: every URL points at this machine, taken from the setting
 * "keyfactory.baseUrl" (a system property; else the environment variable KEYFACTORY_BASE_URL;
 * else http://127.0.0.1/). Keys, salts and secrets are read from settings too, or are empty.
 * Any single value can be set by the system property keyfactory.<name> (native_im, native_afKey,
 * native_appURL) or keyfactory.<name>.<index> (array elements), e.g. keyfactory.account.1.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux keyFactory.c
 *        -o libkeyFactory.so; put its folder on java.library.path.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* Kinds of value, one letter an element:
 * U a full URL (the base URL, ending in "/"), H the base URL's host (code that sets it with
 * HttpUrl.Builder.host), K a key or other text (setting or ""). */

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) return NULL;
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, key);
    if ((*env)->ExceptionCheck(env)) value = NULL; /* the exception reaches the Java caller */
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, system);
    return value;
}

/* The base URL into buf, with a trailing "/". */
static void base_url(JNIEnv *env, char *buf, size_t size) {
    const char *text = NULL;
    jstring value = property(env, "keyfactory.baseUrl");
    const char *chars = value != NULL ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
    if (chars != NULL && chars[0] != '\0') text = chars;
    if (text == NULL) text = getenv("KEYFACTORY_BASE_URL");
    if (text == NULL || text[0] == '\0') text = "http://127.0.0.1/";
    snprintf(buf, size, "%s%s", text, text[strlen(text) - 1] == '/' ? "" : "/");
    if (chars != NULL) (*env)->ReleaseStringUTFChars(env, value, chars);
    if (value != NULL) (*env)->DeleteLocalRef(env, value);
}

/* The host part of the base URL: between "://" and the next ':' or '/'. */
static void base_host(JNIEnv *env, char *buf, size_t size) {
    char url[1024];
    base_url(env, url, sizeof url);
    const char *start = strstr(url, "://");
    start = start != NULL ? start + 3 : url;
    size_t len = strcspn(start, ":/");
    if (len >= size) len = size - 1;
    memcpy(buf, start, len);
    buf[len] = '\0';
}

static jstring value_of(JNIEnv *env, const char *name, char kind) {
    if ((*env)->PushLocalFrame(env, 16) != 0) return NULL;
    jstring value = property(env, name);
    if (value == NULL && !(*env)->ExceptionCheck(env)) {
        char buf[1024];
        switch (kind) {
            case 'U': base_url(env, buf, sizeof buf); break;
            case 'H': base_host(env, buf, sizeof buf); break;
            default: buf[0] = '\0';
        }
        value = (*env)->NewStringUTF(env, buf);
    }
    return (jstring) (*env)->PopLocalFrame(env, value);
}

static jobjectArray array_of(JNIEnv *env, const char *name, const char *kinds) {
    jsize n = (jsize) strlen(kinds);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jobjectArray array = (*env)->NewObjectArray(env, n, string, NULL);
    (*env)->DeleteLocalRef(env, string);
    char key[128];
    for (jsize i = 0; i < n; i++) {
        snprintf(key, sizeof key, "keyfactory.%s.%d", name, (int) i);
        jstring value = value_of(env, key, kinds[i]);
        (*env)->SetObjectArrayElement(env, array, i, value);
        (*env)->DeleteLocalRef(env, value);
    }
    return array;
}

#define ARRAY(method, name, kinds) \
    JNIEXPORT jobjectArray JNICALL Java_com_melvalia_xmeet_KeyStore_##method(JNIEnv *env, jobject self) { \
        return array_of(env, name, kinds); }
#define SINGLE(method, name, kind) \
    JNIEXPORT jstring JNICALL Java_com_melvalia_xmeet_KeyStore_##method(JNIEnv *env, jobject self) { \
        return value_of(env, "keyfactory." name, kind); }

/* appURL is appended to most values below, which carry the whole address already: it is "". */
SINGLE(native_1appURL, "appURL", 'K')
/* base address, salt, secret, token */
ARRAY(native_1httpBase, "httpBase", "UKKK")
/* pay address, key, client id */
ARRAY(native_1httpPay, "httpPay", "UKK")
/* 0 the API base address; 1-10 hosts that requests are routed to; 11-12 web page addresses */
ARRAY(native_1httpURL, "httpURL", "UHHHHHHHHHHUU")
/* media host, two keys */
ARRAY(native_1cloud, "cloud", "UKK")
/* update address, three keys */
ARRAY(native_1ver, "ver", "UKKK")
/* account address, four keys */
ARRAY(native_1account, "account", "UKKKK")
/* translation host, two keys */
ARRAY(native_1translate, "translate", "HKK")
/* feedback host */
ARRAY(native_1feedback, "feedback", "H")
/* two subscription keys */
ARRAY(native_1subs, "subs", "KK")
/* bucket, address prefix of uploads, upload endpoint, two keys */
ARRAY(native_1ossKeys, "ossKeys", "KUUKK")
/* IM app id */
SINGLE(native_1im, "im", 'K')
/* RTC key and secret */
ARRAY(native_1agore, "agore", "KK")
/* statistics address, three keys */
ARRAY(native_1statistic, "statistic", "UKKK")
/* A/B test address, three keys */
ARRAY(native_1abcenter, "abcenter", "UKKK")
/* attribution developer key */
SINGLE(native_1afKey, "afKey", 'K')
