package com.pelnorex.xiaoyao.Bean;

import com.pelnorex.xiaoyao.util.TimeFormatUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One application row of the apply lists. position is the kind (0 leave, 1 reimbursement, 2 card,
 * 3 trip, 4 loan, 5 overtime, 6 general, 7 goods), as in HttpUrl.appLyList. Keys read:
 * username, reason, state (display text, "未审批" = not yet approved); typename for kind 0 and
 * Type for the others; startdatetime (text as posted) for kinds 0, 3 and 5, otherwise
 * createdatetime (epoch ms); startplace and endplace for kind 3. A missing key reads as "".
 */
public class ApplyListInforBean implements Serializable {

	private String applyType;
	private String applyNAme;
	private String applyAction;
	private String applyTime;
	private String applyState;
	private String startAddress;
	private String endAddress;

	public ApplyListInforBean(JSONObject row, int position) {
		applyType = row.optString(position == 0 ? "typename" : "Type");
		applyNAme = row.optString("username");
		applyAction = row.optString("reason");
		applyState = row.optString("state");
		if (position == 0 || position == 3 || position == 5) {
			applyTime = row.optString("startdatetime");
		} else {
			applyTime = TimeFormatUtils.converToSimpleStrDate2(row.optLong("createdatetime"));
		}
		startAddress = row.optString("startplace");
		endAddress = row.optString("endplace");
	}

	public String getApplyType() {
		return applyType;
	}

	public String getApplyNAme() {
		return applyNAme;
	}

	public String getApplyAction() {
		return applyAction;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public String getApplyState() {
		return applyState;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public String getEndAddress() {
		return endAddress;
	}
}
