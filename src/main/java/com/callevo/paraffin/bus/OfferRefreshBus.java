/*
 * Declares an empty class with no fields, methods or constructor arguments.
 */
package com.callevo.paraffin.bus;

public class OfferRefreshBus {
}
