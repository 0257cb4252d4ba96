/*
 * Pairs a numeric amount with a text label; toString joins two decoded constants with both values
 * and ends with a quote and a closing brace.
 */
package app.ad.model;

import crypto.StringDecoder;

public final class AdValue2 {

    public double amount;
    public String label;

    public AdValue2(double amount, String label) {
        this.amount = amount;
        this.label = label;
    }

    @Override
    public final String toString() {
        return StringDecoder.decode("") + amount + StringDecoder.decode("") + label + '\'' + '}';
    }
}
