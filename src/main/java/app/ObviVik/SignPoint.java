package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.hce.HceSignView;

public class SignPoint {

	public final HceSignView view;

	public float pointX,pointY;
	public int pointType;

	public SignPoint(HceSignView signView, float px, float py, int ptype) {
		this.view = signView;
		this.pointX = px;
		this.pointY = py;
		this.pointType = ptype;
	}
}
