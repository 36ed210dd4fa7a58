package com.callevo.paraffin.entity;

/**
 * Placeholder for a saved Alipay order; it carries no fields.
 */
public class SaveAlipayOrderBean {
}
