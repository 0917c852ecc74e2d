/*
 * Holds constant attribute-id arrays for three view styles, each paired with int constants that
 * give positions within its array.
 */
package cn.com.soldedex.mper;

public final class StyleableIds {
	
	/** 以下为ViewFlow定义的ids */
	public static final int ViewFlow_sidebuffer = 0x00000000;
	public static final int[] ViewFlow = {0x7f010000 };
	
	/** 以下为CircleFlowIndicator定义的ids */
	public static final int CircleFlowIndicator_activeColor = 0;
    /**
     * Each index picks an entry of the array below; for example, CircleFlowIndicator_radius = 1
     * selects the array's second value.
     */
    public static final int CircleFlowIndicator_radius = 1;
    public static final int CircleFlowIndicator_inactiveColor = 2;
    public static final int CircleFlowIndicator_centered = 3;
    public static final int CircleFlowIndicator_fadeOut = 4;
    public static final int CircleFlowIndicator_inactiveType = 5;
    public static final int CircleFlowIndicator_activeType = 6;
    public static final int CircleFlowIndicator_circleSeparation = 7;
    public static final int CircleFlowIndicator_activeRadius = 8;

    public static final int[] CircleFlowIndicator = {
		0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
		0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009
	};
	
	/** 以下为Gallery定义的ids */
	public static final int Gallery_android_galleryItemBackground = 0;
	public static final int[] Gallery = {0x0101004c};
}
