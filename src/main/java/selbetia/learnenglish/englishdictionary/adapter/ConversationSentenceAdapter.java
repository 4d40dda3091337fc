/*
 * Turns four Base64 strings from the native library into an AES key and IV, then uses them to
 * decrypt Base64 text. The static block must load the library before the fields initialize, since
 * each field calls a native getter during class initialization.
 */
package selbetia.learnenglish.englishdictionary.adapter;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ConversationSentenceAdapter {

    // Native C code
    static {
        System.loadLibrary("native-lib");
    }

    public static native String getAdapter1();
    public static native String getAdapter2();
    public static native String getAdapter3();
    public static native String getAdapter4();

    public static final String decodedAdapter1 = new String(Base64.decode(getAdapter1(), Base64.DEFAULT));

    public static final String aesIv = new String(Base64.decode(getAdapter3(), Base64.DEFAULT));

    public static final String decodedAdapter2 = new String(Base64.decode(getAdapter2(), Base64.DEFAULT));

    public static final String aesKey = new String(Base64.decode(getAdapter4(), Base64.DEFAULT));

    // decrypting
    public static String decrypt(String rcvdAes) {
        try {
            // Key and IV become UTF-8 bytes, so AES needs the key to come out at 16, 24 or 32
            // bytes and the IV at exactly 16.
            IvParameterSpec ivspec = new IvParameterSpec(aesIv.getBytes("UTF-8"));

            SecretKeySpec keyspec = new SecretKeySpec(aesKey.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

            byte[] encrypted = Base64.decode(rcvdAes, Base64.DEFAULT);

            byte[] original = cipher.doFinal(encrypted);

            return new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
