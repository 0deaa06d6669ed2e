package com.GalvoTia.ipaddresslocation;

public final class AdLoadCallback extends p5.v_2.a_2
{
}
