/*
 * Gson target for the data of the QR request: the ticket to encode and the device id the server
 * assigned.
 */
package xfkj.fitpro.model.sever.reponse;

public class AuthorizedQrcodeResponse {
    private String qrticket;
    private String deviceid;

    public String getQrticket() {
        return qrticket;
    }

    public String getDeviceid() {
        return deviceid;
    }
}
