/*
 * Picks steps of an ascending sequence so that about the given percentage of the range [min, max]
 * is sampled. impl_calculate derives a step distance from range and percentage, and isSample
 * accepts a step once it lies at least that distance past the last accepted step.
 */
package com.calralia.office.tools;

//=============================================================================
public class RangeSampleSelector {

	//-------------------------------------------------------------------------
	public RangeSampleSelector(int nPercentage) {
		// Field initializers have already set the range to 0..100, so this constructor samples
		// that range.
		m_fPercentage = nPercentage;
		impl_calculate();
	}

	//-------------------------------------------------------------------------
	public RangeSampleSelector(int nMin, int nMax, int nPercentage) {
		m_fMin = nMin;
		m_fMax = nMax;
		m_fPercentage = nPercentage;
		impl_calculate();
	}

	//-------------------------------------------------------------------------    
	public boolean isSample(int nStep) {

		final double fCurrent = nStep;
		// isSample updates m_fLast, so steps must be passed in ascending order. A step below the
		// last accepted one gives a negative difference and is never a sample.
		final double fDiff = fCurrent - m_fLast;

		if (fDiff >= m_fFrequency) {
			m_fLast = fCurrent;
			return true;
		}

		return false;
	}

	//-------------------------------------------------------------------------    
	private void impl_calculate() {

		final double fRange = m_fMax - m_fMin;
		final double fSamples = (fRange * m_fPercentage) / 100;
		// Math.round rounds halves up. A range of 10 at 15% gives 1.5, which rounds to 2 samples.
		final double fSamplesNormed2Int = Math.round(fSamples);

		double fFrequency = 0.0;

		if (fSamplesNormed2Int > 0.0) {
			// With range 100 at 10%, the frequency is round(100/10) = 10: step 10 is accepted,
			// then 20, and so on. At 30% it is round(100/30) = 3.
			fFrequency = Math.round(fRange / fSamplesNormed2Int);
		}
		else {
			// With zero samples, as at 0%, the distance exceeds the whole range, so no step within
			// [min, max] is ever accepted.
			fFrequency = fRange + 1;
		}

		m_fRange = fRange;
		m_fSamples = fSamplesNormed2Int;
		m_fFrequency = fFrequency;
		// Counting starts at min, so the first accepted step is min + frequency.
		m_fLast = m_fMin;
	}

	//-------------------------------------------------------------------------
	private double m_fMin = 0;
	private double m_fMax = 100;
	private double m_fRange = m_fMax - m_fMin;
	private double m_fPercentage = 0;
	private double m_fSamples = 0;
	private double m_fFrequency = 0;
	private double m_fLast = 0;

}
