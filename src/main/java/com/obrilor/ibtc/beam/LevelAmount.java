/*
 * Holds withdraw and deposit limits for two levels as four strings, with plain getters and setters
 * and no logic.
 */
package com.obrilor.ibtc.beam;

public class LevelAmount {

    /**
     * The limits are unparsed text, and null means never set; nothing here checks that they are
     * numeric or that level two differs from level one, so callers parse and compare them.
     */
    private String withdraw_limit_level_one;
    private String deposit_limit_level_one;
    private String withdraw_limit_level_two;
    private String deposit_limit_level_two;

    public String getWithdraw_limit_level_one() {
        return withdraw_limit_level_one;
    }

    public void setWithdraw_limit_level_one(String withdraw_limit_level_one) {
        this.withdraw_limit_level_one = withdraw_limit_level_one;
    }

    public String getDeposit_limit_level_one() {
        return deposit_limit_level_one;
    }

    public void setDeposit_limit_level_one(String deposit_limit_level_one) {
        this.deposit_limit_level_one = deposit_limit_level_one;
    }

    public String getWithdraw_limit_level_two() {
        return withdraw_limit_level_two;
    }

    public void setWithdraw_limit_level_two(String withdraw_limit_level_two) {
        this.withdraw_limit_level_two = withdraw_limit_level_two;
    }

    public String getDeposit_limit_level_two() {
        return deposit_limit_level_two;
    }

    public void setDeposit_limit_level_two(String deposit_limit_level_two) {
        this.deposit_limit_level_two = deposit_limit_level_two;
    }
}
