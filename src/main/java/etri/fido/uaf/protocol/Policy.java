package etri.fido.uaf.protocol;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Policy {
	private MatchCriteria[][] accepted;
	private MatchCriteria[] disallowed;

	public MatchCriteria[][] getAccepted() {
		return accepted;
	}

	public MatchCriteria[] getDisallowed() {
		return disallowed;
	}

	/** accepted 조건에 나오는 AAID 목록 */
	public List<String> getAAIDs() {
		List<String> aaids = new ArrayList<String>();
		if (accepted != null) {
			for (MatchCriteria[] set : accepted) {
				for (MatchCriteria mc : set) {
					if (mc.getAaid() != null) {
						aaids.addAll(Arrays.asList(mc.getAaid()));
					}
				}
			}
		}
		return aaids;
	}

	public String toJSON() {
		return new Gson().toJson(this);
	}
}
