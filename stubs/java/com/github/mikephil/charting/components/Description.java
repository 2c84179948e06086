// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting): this app's callers
// only turn it off, and it has no text of its own, so nothing is drawn for it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
