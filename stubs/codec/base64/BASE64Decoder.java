// Stand-in for the codec.base64 decoder: MIME Base64 (line breaks ignored) through java.util.Base64.
package codec.base64;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

	public byte[] decodeBuffer(String text) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
