package com.fennolor.base;

/**
 * Parses the frames received so far.
 */
public interface Ianalyse {
    /**
     * May throw any Exception, so callers must catch more than IOException.
     */
    void analyse() throws Exception;
}
