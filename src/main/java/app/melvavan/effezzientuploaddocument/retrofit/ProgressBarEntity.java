package app.melvavan.effezzientuploaddocument.retrofit;

/**
 * One progress report of a file transfer: the transfer id and the bytes sent so far out of the
 * total.
 */
public class ProgressBarEntity {
    private final int id;
    private final long bytesCurrent;
    private final long bytesTotal;

    public ProgressBarEntity(int id, long bytesCurrent, long bytesTotal) {
        this.id = id;
        this.bytesCurrent = bytesCurrent;
        this.bytesTotal = bytesTotal;
    }

    public int getId() {
        return id;
    }

    public long getBytesCurrent() {
        return bytesCurrent;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }
}
