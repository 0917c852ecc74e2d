package cn.com.soldedex.mper.host;

import android.nfc.tech.IsoDep;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import standin.PbocCard;

/** Hands the commands that the app sends over IsoDep to the stand-in card held to the phone. */
@Implements(IsoDep.class)
public class HeldCardShadow extends ShadowIsoDep {
	/** The card held to the phone; none: the tag is lost. */
	public static PbocCard held;

	/**
	 * A null held card stands for a lost tag: every command then fails with IOException, as IsoDep
	 * reports a tag that has gone.
	 */
	@Implementation
	@Override
	protected byte[] transceive(byte[] command) throws IOException {
		if (held == null) {
			throw new IOException("Tag was lost.");
		}
		return held.transceive(command);
	}
}
