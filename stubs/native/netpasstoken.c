/* Stand-in for the soft-token library libnetpasstoken: a 6-digit code hashed from the OTP seed, session key, challenge code and 30-second time step. */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>

static uint64_t mix(uint64_t hash, const char *text)
{
	for (; text != NULL && *text != '\0'; text++) {
		hash ^= (unsigned char) *text;
		hash *= 1099511628211ULL;
	}
	return hash;
}

JNIEXPORT jstring JNICALL Java_cn_com_soldedex_mper_jni_PassTokenUtil_getPassTokenWithPin(
		JNIEnv *env, jobject self, jstring iniData, jstring sessionId, jstring pin, jlong time)
{
	jstring parts[3] = { iniData, sessionId, pin };
	uint64_t hash = 14695981039346656037ULL;
	char text[32];
	int i;

	for (i = 0; i < 3; i++) {
		const char *value = parts[i] != NULL ? (*env)->GetStringUTFChars(env, parts[i], NULL) : NULL;
		hash = mix(mix(hash, value), "|");
		if (value != NULL)
			(*env)->ReleaseStringUTFChars(env, parts[i], value);
	}
	snprintf(text, sizeof text, "%lld", (long long) (time / 30000));
	hash = mix(hash, text);
	snprintf(text, sizeof text, "%06u", (unsigned) (hash % 1000000));
	return (*env)->NewStringUTF(env, text);
}
