package etri.fido.uaf.application;

import com.google.gson.Gson;

public class UAFContext {
	private RpContext rpContext = new RpContext();

	public String toJSON() {
		return new Gson().toJson(this);
	}

	public RpContext getRpContext() {
		return rpContext;
	}
}
