package se.caltenex.phoneaskey.network;

final public class R {
    private R() {
    }
}
