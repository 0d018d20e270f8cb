package com.brisarix.lf.adapter;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements DataSource {
	
    // Values
    private int minValue;
    private int maxValue;
    
    // format
    private String format;
    
    /**
     * Default constructor
     */
    public NumericWheelAdapter() {
        // The default wheel covers the digits 0 through 9.
        this(0, 9);
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format the format string
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        // Indexes outside 0..getCount()-1 return null instead of throwing.
        if (index >= 0 && index < getCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getCount() {
        // Both ends are inclusive, so the default 0..9 gives 10 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
    		// Returns the character width of the widest value: for -120..45 the larger magnitude
    		// 120 has 3 digits, plus 1 for the minus sign gives 4.
    		int maxLength = Integer.toString( Math.max( Math.abs( maxValue ), Math.abs( minValue ) ) ).length();
    	
		if ( minValue < 0 ) {
			maxLength += 1;
		}
		return maxLength;
    }
}
