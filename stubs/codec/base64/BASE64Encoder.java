// Stand-in for the codec.base64 encoder: MIME Base64 (lines of 76 characters) through java.util.Base64.
package codec.base64;

import java.util.Base64;

public class BASE64Encoder {

	public String encode(byte[] data) {
		return Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(data);
	}
}
