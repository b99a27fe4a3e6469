/*
 * Holds one bank account a transfer can go to: an id plus the bank, account number and holder
 * name. All are plain strings, set and read without checks.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

/**
 * One bank account to transfer to.
 */
public class searchBankListBanks extends HttpEntity {
	/**
	 * The key for this account, kept apart from the three display fields.
	 */
	private String bankID;
	//开户银行
	private String bank;
	//账号
	private String account;
	//户名
	private String accountName;

	public String getBankID() {
		return bankID;
	}

	public void setBankID(String bankID) {
		this.bankID = bankID;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
}
