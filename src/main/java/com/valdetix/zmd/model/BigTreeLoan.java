/*
 * Wraps one page of loan records in a list that is exposed only through getData.
 */
package com.valdetix.zmd.model;

import java.util.List;

/**
 * 大树白条借款分页
 */
public class BigTreeLoan {
    private List<BigTreeLoanModel> data;

    public List<BigTreeLoanModel> getData() {
        return data;
    }
}
