<?xml version="1.0" encoding="UTF-8"?>
<!--
  A plain stand-in for the host program, not the host: the stand-in's own stylesheet that turns a
  timewise MusicXML score into a partwise one. Everything before the measures is copied; then for
  each score-part of the part-list, a part holds every measure (with its attributes) and, inside
  it, what that measure holds for the part.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8" indent="no"/>

  <xsl:template match="/score-timewise">
    <score-partwise>
      <xsl:copy-of select="@*"/>
      <xsl:copy-of select="*[not(self::measure)]"/>
      <xsl:for-each select="part-list/score-part">
        <xsl:variable name="id" select="@id"/>
        <part id="{$id}">
          <xsl:for-each select="/score-timewise/measure">
            <measure>
              <xsl:copy-of select="@*"/>
              <xsl:copy-of select="part[@id = $id]/node()"/>
            </measure>
          </xsl:for-each>
        </part>
      </xsl:for-each>
    </score-partwise>
  </xsl:template>
</xsl:stylesheet>
