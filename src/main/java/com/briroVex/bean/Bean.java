package com.briroVex.bean;

/**
 * One level's row of the fusion calculator table (assets/data.txt): the total exp at that level,
 * the exp one material card of that level gives, and the cost per card.
 */
public class Bean {
	private String exp;
	private String exp1;
	private String exp2;
	private String exp3;
	private String exp4;
	private String exp5;
	private String exp6;
	private String exp_qel;
	private String exp_cjqel;
	private String exp_jjqel;
	private String exp_jxtpqel;
	private String exp_gold3;
	private String exp_gold4;
	private String exp_game5;
	private String exp_fairy5;
	private String money;

	public String getExp() {
		return exp;
	}
	public String getExp1() {
		return exp1;
	}
	public String getExp2() {
		return exp2;
	}
	public String getExp3() {
		return exp3;
	}
	public String getExp4() {
		return exp4;
	}
	public String getExp5() {
		return exp5;
	}
	public String getExp6() {
		return exp6;
	}
	public String getExp_qel() {
		return exp_qel;
	}
	public String getExp_cjqel() {
		return exp_cjqel;
	}
	public String getExp_jjqel() {
		return exp_jjqel;
	}
	public String getExp_jxtpqel() {
		return exp_jxtpqel;
	}
	public String getExp_gold3() {
		return exp_gold3;
	}
	public String getExp_gold4() {
		return exp_gold4;
	}
	public String getExp_game5() {
		return exp_game5;
	}
	public String getExp_fairy5() {
		return exp_fairy5;
	}
	public String getMoney() {
		return money;
	}
}
