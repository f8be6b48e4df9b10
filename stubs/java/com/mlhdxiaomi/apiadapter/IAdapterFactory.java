// Stand-in for the channel's SDK: its adapter factory type (QuickChApplication only declares a field of it).
package com.mlhdxiaomi.apiadapter;

public interface IAdapterFactory {
}
