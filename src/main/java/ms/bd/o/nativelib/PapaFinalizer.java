package ms.bd.o.nativelib;

public final class PapaFinalizer extends OscarBase {
    public long handle;

    // Hands the native handle to the native side before marking it invalid
    @Override
    public void finalize() throws Throwable {
        NativeCalls.invoke(50331650, this.handle);
        pblk.a(100663298, 0, this.handle, null, null);
        this.handle = -1L;
        super.finalize();
    }

}
