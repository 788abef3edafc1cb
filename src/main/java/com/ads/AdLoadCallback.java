package com.ads;

interface AdLoadCallback extends AdListener3 {
}
