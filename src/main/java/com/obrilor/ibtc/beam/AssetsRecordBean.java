/*
 * Pairs one Assets value in money with a list of AssetsRecord entries; both stay null until set,
 * and the setters keep the given references.
 */
package com.obrilor.ibtc.beam;

import java.util.List;

public class AssetsRecordBean {

    private Assets money;

    private List<AssetsRecord> list;

    public Assets getMoney() {
        return money;
    }

    public void setMoney(Assets money) {
        this.money = money;
    }

    public List<AssetsRecord> getList() {
        return list;
    }

    public void setList(List<AssetsRecord> list) {
        this.list = list;
    }
}
