/*
 * Draws random ints from an inclusive range [min, max], creating its Random generator on the first
 * draw. By default the range is the whole int range.
 */
package com.calralia.office.tools;

import java.util.Random;

//=============================================================================
public class RandomInRange {

	//-------------------------------------------------------------------------
	public RandomInRange() {
	}

	//-------------------------------------------------------------------------
	public RandomInRange(int nMin, int nMax) {
		setMinRange(nMin);
		setMaxRange(nMax);
	}

	//-------------------------------------------------------------------------    
	public void setMinRange(int nMin) {
		m_nMin = nMin;
	}

	//-------------------------------------------------------------------------    
	public void setMaxRange(int nMax) {
		m_nMax = nMax;
	}

	//-------------------------------------------------------------------------    
	public int next() {

		final Random aGenerator = mem_Generator();
		// The width is computed as a long so that the full range fits. Integer.MIN_VALUE to
		// Integer.MAX_VALUE gives 2^32, and 1 to 6 gives 6.
		final long   nRange     = (long) m_nMax - m_nMin + 1;

		// nextLong(bound) gives a value in 0 to range-1, which is shifted by min. When max is
		// below min the range is not positive and nextLong throws IllegalArgumentException.
		return (int) (aGenerator.nextLong(nRange) + m_nMin);
	}

	//-------------------------------------------------------------------------    
	private Random mem_Generator() {
		// Lazy creation without synchronization: concurrent first calls may each create a
		// generator.
		if (m_aGenerator == null)
			m_aGenerator = new Random();
		return m_aGenerator;
	}

	//-------------------------------------------------------------------------
	private int m_nMin = Integer.MIN_VALUE;
	private int m_nMax = Integer.MAX_VALUE;

	//-------------------------------------------------------------------------
	private Random m_aGenerator = null;

}
