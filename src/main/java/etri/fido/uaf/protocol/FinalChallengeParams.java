package etri.fido.uaf.protocol;

import com.google.gson.Gson;

public class FinalChallengeParams {
	private String appID;
	private String challenge;
	private String facetID;
	private ChannelBinding channelBinding;

	public FinalChallengeParams(String appID, String challenge, String facetID, ChannelBinding channelBinding) {
		this.appID = appID;
		this.challenge = challenge;
		this.facetID = facetID;
		this.channelBinding = channelBinding;
	}

	public String toJSON() {
		return new Gson().toJson(this);
	}
}
