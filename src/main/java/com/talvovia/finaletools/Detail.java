/*
 * Base for records addressed by two comparison keys and an incidence number, which it prints as
 * "code(cmper1,cmper2), inci". It keeps the Pdk handle, tag and version needed to pass itself to
 * Pdk's create, load, save and delete calls. The two-argument constructor fixes the version at
 * FIN_2011, and the copy constructor duplicates keys, tag, version and handle.
 */
package com.talvovia.finaletools;

abstract class Detail {
   private short cmper1 = 0;
   private short cmper2 = 0;
   private short inci   = 0;

   private final Pdk fx;
   private final Extag tag;
   private final int tagValue;
   private final Version version;
   private final int versionValue;

   Detail(Pdk fx, Extag tag) {
      this.fx = fx;
      this.tag = tag;
      tagValue = tag.getValue();
      version = Version.FIN_2011;
      versionValue = version.getValue();
   }

   Detail(Pdk fx, Extag tag, Version version) {
      this.fx = fx;
      this.tag = tag;
      tagValue = tag.getValue();
      this.version = version;
      versionValue = this.version.getValue();
   }

   Detail(Detail detail) {
      cmper1 = detail.cmper1;
      cmper2 = detail.cmper2;
      inci = detail.inci;
      version = detail.version;
      tag = detail.tag;
      fx = detail.fx;
      tagValue = detail.tagValue;
      versionValue = detail.versionValue;
   }

   @Override
   public String toString() {
      return tag.getCode() + '(' + Integer.toString(cmper1) + ',' + Integer.toString(cmper2) + "), " + Integer.toString(inci);
   }

   final short getCmper1() {
      return cmper1;
   }

   final short getCmper2() {
      return cmper2;
   }

   final short getInci() {
      return inci;
   }

   final Version getVersion() {
      return version;
   }

   boolean create(short newCmper1, short newCmper2, short newInci) {
      return fx.createDetail(this, newCmper1, newCmper2, newInci);
   }

   /**
    * Passes 0 as the last argument of loadDetail, while previous passes -1 and next passes 1;
    * those are the only differences among the three lookups.
    */
   boolean load(short newCmper1, short newCmper2, short newInci) {
      return fx.loadDetail(this, newCmper1, newCmper2, newInci, 0);
   }

   boolean save() {
      return fx.saveDetail(this);
   }

   boolean delete() {
      return fx.deleteDetail(this);
   }

   boolean previous(short newCmper1, short newCmper2, short newInci) {
      return fx.loadDetail(this, newCmper1, newCmper2, newInci, -1);
   }

   boolean next(short newCmper1, short newCmper2, short newInci) {
      return fx.loadDetail(this, newCmper1, newCmper2, newInci, 1);
   }
}
