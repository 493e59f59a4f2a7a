/*
 * Holds one LAN search hit: its UID and IP, plus a status text that the search handler sets
 * afterwards.
 */
package cn.sylato.adddevice;

class LanDevice {
    final AddDeviceActivity owner;
    public String ip;
    public String status;
    public String uid;

    public LanDevice(AddDeviceActivity owner, String uid, String ip, int port) {
        this.owner = owner;
        this.uid = uid;
        this.ip = ip;
    }
}
