package com.fennolor.base;

import java.util.List;

/**
 * A frame format: counts the whole frames at the head of the received bytes.
 */
public abstract class BaseProtocol {
    /**
     * Drops the bytes before the first frame and any frame that fails its check, then returns how
     * many whole frames follow one another from the head of data.
     */
    public abstract int checkIntactCnt(List<Byte> data);
}
