package l8

class m_2 {
    var a = false
}
