// Stand-in for Yandex AppMetrica's SDK: not the real SDK; only what this project's code uses.
package com.yandex.metrica;

public class YandexMetrica {
}
