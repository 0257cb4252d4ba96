package ad.click;

/**
 * Holds the press and release positions of a click together with its time and size. All values are
 * kept as strings exactly as set, and nothing here parses or checks them.
 */
public class CoordinateInfo {

	private String downX;

	private String downY;

	private String upX;

	private String upY;

	private String clickTime;

	private String width;

	private String height;

	/**
	 * @return the downX
	 */
	public String getDownX() {
		return downX;
	}

	/**
	 * @param downX
	 *            the downX to set
	 */
	public void setDownX(String downX) {
		this.downX = downX;
	}

	/**
	 * @return the downY
	 */
	public String getDownY() {
		return downY;
	}

	/**
	 * @param downY
	 *            the downY to set
	 */
	public void setDownY(String downY) {
		this.downY = downY;
	}

	/**
	 * @return the upX
	 */
	public String getUpX() {
		return upX;
	}

	/**
	 * @param upX
	 *            the upX to set
	 */
	public void setUpX(String upX) {
		this.upX = upX;
	}

	/**
	 * @return the upY
	 */
	public String getUpY() {
		return upY;
	}

	/**
	 * @param upY
	 *            the upY to set
	 */
	public void setUpY(String upY) {
		this.upY = upY;
	}

	/**
	 * @return the width
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * @return the height
	 */
	public String getHeight() {
		return height;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public void setHeight(String height) {
		this.height = height;
	}

	public String getClickTime() {
		return clickTime;
	}

	public void setClickTime(String clickTime) {
		this.clickTime = clickTime;
	}

	@Override
	public String toString() {
		// Unset fields print as "null", because string concatenation renders null references that
		// way.
		return "CoordinateInfo has mDownX: " + downX + " mDownY: " + downY
				+ " mUpX: " + upX + " mUpY: " + upY + "mClickTime: " + clickTime + " width: "
				+ width + " mHeight: " + height;
	}

}
