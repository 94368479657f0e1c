package com.cysanix.smarttouch.sem.tools.dao;

/** USIM profile as SEMS knows it. */
public class STUsimCardInfo {
	private String cpf_id;
	private String usim_model;
	private String usim_capacity;
	private String usim_free_space;

	public String getCpfId() {
		return cpf_id;
	}

	public String getUsimModel() {
		return usim_model;
	}

	public String getUsimCapacity() {
		return usim_capacity;
	}

	public String getUsimFreeSpace() {
		return usim_free_space;
	}

	@Override
	public String toString() {
		return "STUsimCardInfo" + " cpf_id=" + cpf_id + " usim_model=" + usim_model + " usim_capacity=" + usim_capacity + " usim_free_space=" + usim_free_space;
	}
}
