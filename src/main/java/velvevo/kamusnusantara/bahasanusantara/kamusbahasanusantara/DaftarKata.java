/*
 * Holds one dictionary entry as plain strings with getters and setters: an id, the Indonesian
 * word, the dictionary name, and up to four renderings of the word at different speech levels.
 */
package velvevo.kamusnusantara.bahasanusantara.kamusbahasanusantara;

public class DaftarKata {
    private String kId;
    private String kIndo;
    /**
     * Shown as the title and share heading in DetailTranslate, and as the label beside each word
     * in the list.
     */
    private String kKonversi;
    /**
     * kSatu through kEmpat are shown by DetailTranslate as the Rendah, Menengah, Halus and Halus
     * Tinggi levels, in that order, and any of them may be empty.
     */
    private String kSatu;
    private String kDua;
    private String kTiga;
    private String kEmpat;

    public DaftarKata(String kId, String kIndo, String kKonversi, String kSatu, String kDua, String kTiga, String kEmpat) {
        this.kId = kId;
        this.kIndo = kIndo;
        this.kKonversi = kKonversi;
        this.kSatu = kSatu;
        this.kDua = kDua;
        this.kTiga = kTiga;
        this.kEmpat = kEmpat;
    }

    public String getkId() {
        return kId;
    }

    public void setkId(String kId) {
        this.kId = kId;
    }

    public String getkIndo() {
        return kIndo;
    }

    public void setkIndo(String kIndo) {
        this.kIndo = kIndo;
    }

    public String getkKonversi() {
        return kKonversi;
    }

    public void setkKonversi(String kKonversi) {
        this.kKonversi = kKonversi;
    }

    public String getkSatu() {
        return kSatu;
    }

    public void setkSatu(String kSatu) {
        this.kSatu = kSatu;
    }

    public String getkDua() {
        return kDua;
    }

    public void setkDua(String kDua) {
        this.kDua = kDua;
    }

    public String getkTiga() {
        return kTiga;
    }

    public void setkTiga(String kTiga) {
        this.kTiga = kTiga;
    }

    public String getkEmpat() {
        return kEmpat;
    }

    public void setkEmpat(String kEmpat) {
        this.kEmpat = kEmpat;
    }
}
